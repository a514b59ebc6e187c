/*
 * Names SM2, SM3 and SM4 algorithm identifiers as enum constants, each read through value(), and
 * collects the byte lengths for SM2 keys, signatures and ciphertexts and for SM4 keys, blocks and
 * IVs.
 */
package iie.dcs.securecore.data;

public enum SMAlgorithm {
	SGD_SM4(0x00000400),//SM4算法
	/**
	 * Each mode is SGD_SM4 with one flag bit added: ECB is 0x400|0x01, CBC is 0x400|0x02, and so
	 * on up to MAC at 0x400|0x10.
	 */
	SGD_SM4_ECB(0x00000401),//SM4算法
	SGD_SM4_CBC(0x00000402),//SM4算法
	SGD_SM4_CFB(0x00000404),//SM4算法
	SGD_SM4_OFB(0x00000408),//SM4算法
	SGD_SM4_MAC(0x00000410),//SM4算法
	SGD_SM2(0x00020100),//SM2椭圆曲线密码算法
	SGD_SM2_1(0x00020200),//SM2椭圆曲线签名算法
	SGD_SM2_2(0x00020400),//SM2椭圆曲线密钥交换协议算法
	SGD_SM2_3(0x00020800),//SM2椭圆曲线加密算法
	SGD_SM3(0x00000001),//SM3密码杂凑算法
	/**
	 * Equals SGD_SM2_1 | SGD_SM3, that is 0x00020200 | 0x00000001.
	 */
	SGD_SM3_SM3(0x00020201);//基于SM3密码杂凑算法的SM2签名算法
	
	private long mValue = 0x0;
	
	//添加 一些常量
	public static final int SM2_PUB_KEY_LENGTH = 0x40 ;	//SM2公钥长度
	/**
	 * This is 0x40 plus one ECC_COORDINATE_PREFIX byte.
	 */
	public static final int SM2_PUB_KEY_LENGTH_WITH_PREFIX = 0x41 ;	//SM2公钥长度（带前缀字节）
	public static final int SM3_HASH_LENGTH = 0x20 ;	//SM3哈希结果长度
	public static final int SM2_PUB_KEY_LENGTH_HALF = 0x20 ;	//SM2公钥半边的长度
	public static final int SM2_PRI_KEY_LENGTH = 0x20 ;	//SM2私钥长度
	public static final int SM2_SIGN_RESULT_LENGTH = 0x40 ;	//SM2签名结果长度
	public static final int SM2_SIGN_RESULT_LENGTH_HALF = 0x20 ;	//SM2签名结果长度的一半

	public static final int SM4_KEY_LENGTH = 0x10 ;	//SM4密钥长度
	public static final int SM4_BLOCK_LENGTH = 0x10 ;	//SM4加密时候的块的长度
	public static final int SM4_IV_LENGTH = 0x10 ;	//SM4加密IV的长度
	public static final int MIN_SM2_CIPHER_BLOB_LENGTH = 0x61 ;	//SM2加密的时候，密文（C）不为0的最小长度

	/**
	 * Exceeds MIN_SM2_CIPHER_BLOB_LENGTH by 0x10, one SM4_KEY_LENGTH.
	 */
	public static final int SM2_ENCRYPTED_SM4_KEY_LENGTH = 0x71 ;	//SM2加密SM4密钥的长度
	public static final byte ECC_COORDINATE_PREFIX = 0x04;		//椭圆曲线公钥前面的字节
	
	public long value(){
		return mValue;}
	private  SMAlgorithm(long val){
		mValue = val;
	}

};
