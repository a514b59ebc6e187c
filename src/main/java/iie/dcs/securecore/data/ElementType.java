/*
 * Lists the kinds of object, each paired with a fixed numeric code from 0 for Unknown to 7 for
 * Agreement, which value() returns.
 */
package iie.dcs.securecore.data;

/**
 * 对象类型
 */
public enum ElementType {
    /**
     * 未知（无效）
     */
    Unknown(0),
    /**
     * 模块
     */
    Device(1),
    /**
     * 应用
     */
    Application(2),
    /**
     * 容器
     */
    Container(3),
    /**
     * 会话密钥
     */
    SessionKey(4),
    /**
     * 散列
     */
    Hash(5),
    /**
     * MAC
     */
    Mac(6),
    /**
     * 密钥协商数据结构
     */
    Agreement(7);

    private long _type = 0L;

    ElementType(long Type) {
        this._type = Type;
    }

    /**
     * Returns the code given in the constant's declaration, not its ordinal, though here each code
     * equals the ordinal.
     */
    public long value() {
        return this._type;
    }

}
