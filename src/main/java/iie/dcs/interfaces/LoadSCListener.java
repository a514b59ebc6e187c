/*
 * Callback contract with two argument-free hooks; implementers supply all behavior.
 */
package iie.dcs.interfaces;

/**
 * 描述：列表刷新及加载更多数据
 */
public interface LoadSCListener {
    public void onRefresh();

    public void onLoad();
}
