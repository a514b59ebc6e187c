/*
 * Names each numeric result code as an enum constant that carries its number as a long, which is
 * readable through value() or the public field, and a Chinese description, which comes from
 * toString(). The codes fall into blocks by their middle digits: general errors, then device,
 * container and crypto errors, then errors in talking to the collaborating end, then root-key
 * backup errors, and finally a single thread-sync error.
 */
package iie.dcs.securecore.data;

public enum ResultCode {
	/**
	 * Zero is the only success code, and every other constant has 0x0A in its top byte, so success
	 * can be tested with value() == 0. In this first block the low byte equals the ordinal:
	 * SAR_REACHMAXCONTAINERCOUNT has ordinal 50 and value 0x0A000032, which is 50.
	 */
	SAR_OK(0X00000000L),
	SAR_FAIL(0X0A000001L),
	SAR_UNKNOWNERR(0X0A000002L),
	SAR_NOTSUPPORTYETERR(0X0A000003L),
	SAR_FILEERR(0X0A000004L),
	SAR_INVALIDHANDLEERR(0X0A000005L),
	SAR_INVALIDPARAMERR(0X0A000006L),
	SAR_READFILEERR(0X0A000007L),
	SAR_WRITEFILEERR(0X0A000008L),
	SAR_NAMELENERR(0X0A000009L),
	SAR_KEYUSAGEERR(0X0A00000AL),
	SAR_MODULUSLENERR(0X0A00000BL),
	SAR_NOTINITIALIZEERR(0X0A00000CL),
	SAR_OBJERR(0X0A00000DL),
	SAR_MEMORYERR(0X0A00000EL),
	SAR_TIMEOUTERR(0X0A00000FL),
	SAR_INDATALENERR(0X0A000010L),
	SAR_INDATAERR(0X0A000011L),
	SAR_GENRANDERR(0X0A000012L),
	SAR_HASHOBJERR(0X0A000013L),
	SAR_HASHERR(0X0A000014L),
	SAR_GENRSAKEYERR(0X0A000015L),
	SAR_RSAMODULUSLENERR(0X0A000016L),
	SAR_CSPIMPORTPUBKEYERR(0X0A000017L),
	SAR_RSAENCERR(0X0A000018L),
	SAR_RSADECERR(0X0A000019L),
	SAR_HASHNOTEQUALERR(0X0A00001AL),
	SAR_KEYNOTFOUNDERR(0X0A00001BL),
	SAR_CERTNOTFOUNDERR(0X0A00001CL),
	SAR_NOTEXPORTERR(0X0A00001DL),
	SAR_DECRYPTPADERR(0X0A00001EL),
	SAR_MACLENERR(0X0A00001FL),
	SAR_BUFFERTOOSMALL(0X0A000020L),
	SAR_KEYINFOTYPEERR(0X0A000021L),
	SAR_NOTEVENTERR(0X0A000022L),
	SAR_DEVICEREMOVEDERR(0X0A000023L),
	SAR_PININCORRECT(0X0A000024L),
	SAR_PINLOCKED(0X0A000025L),
	SAR_PININVALID(0X0A000026L),
	SAR_PINLENRANGE(0X0A000027L),
	SAR_USERALREADYLOGGEDIN(0X0A000028L),
	SAR_USERPINNOTINITIALIZED(0X0A000029L),
	SAR_USERTYPEINVALID(0X0A00002AL),
	SAR_APPLICATIONNAMEINVALID(0X0A00002BL),
	SAR_APPLICATIONEXISTS(0X0A00002CL),
	SAR_USERNOTLOGGEDIN(0X0A00002DL),
	SAR_APPLICATIONNOTEXISTS(0X0A00002EL),
	SAR_FILEALREADYEXISTS(0X0A00002FL),
	SAR_NOROOM(0X0A000030L),
	SAR_FILENOTEXISTS(0X0A000031L),
	SAR_REACHMAXCONTAINERCOUNT(0X0A000032L),
	
	/**
	 * A new block starts at 0x0A001001 and skips 0x0A001002 and 0x0A001003, so from here on the
	 * value no longer tracks the ordinal. SAR_DEVICENOTEXIST has ordinal 51 but low bits 0x001, so
	 * codes must be matched by value(), not by ordinal().
	 */
	SAR_DEVICENOTEXIST(0X0A001001L),
	SAR_CONTAINERNOTEXIST(0X0A001004L),
	SAR_CONTAINERALREADYEXIST(0X0A001005L),
	SAR_PINERR(0X0A001006L),
	SAR_USERCANCELERR(0X0A001007L),
	SAR_APPLICATIONALREADYOPENED(0X0A001008L),
	SAR_CONTAINERALREADYOPENED(0X0A001009L),
	SAR_ENCRYPTERR(0X0A00100AL),
	SAR_ENCRYPTPADERR(0X0A00100BL),
	SAR_DECRYPTERR(0X0A00100CL),
	SAR_PARSEERR(0X0A00100DL),
	SAR_GENROOTERR(0X0A00100EL),
	SAR_COMPUTEERR(0X0A00100FL),
	SAR_HARDWAREERR(0X0A001010L),
	SAR_DATAKEYERR(0X0A001011L),
	SAR_NOTAUTHORIZED(0X0A001012L),
	SAR_NOTSUPPORTALG(0X0A001013L),
	
	/**
	 * These texts describe the collaborating end. The 0x0A0021xx sub-range holds the socket steps
	 * (create, connect, send, receive, release) and the empty or unreachable server list.
	 */
	SAR_SERVERCOMMERR(0X0A002000L),
	SAR_SERVERPARAMMISSING(0X0A002001L),
	SAR_SERVERFAILEDSPECIFIED(0X0A002002L),
	SAR_SERVERITEMNOTFOUND(0X0A002003L),
	SAR_SERVERNOMORESERVICE(0X0A002004L),
	SAR_SERVERNOLOGINAUTH(0X0A002005L),
	SAR_SERVERDBERROR(0X0A002006L),
	SAR_SERVERITEMEXISTS(0X0A002007L),
	SAR_SERVERVERSIONERROR(0X0A002008L),
	SAR_SERVEROPCODEERROR(0X0A002009L),
	SAR_SERVERKEYHANGUP(0X0A00200AL),
	SAR_SERVERTEMPUNAVAIL(0X0A00200BL),
	SAR_SERVERUNKNOWNERROR(0X0A00200CL),
	SAR_SERVERCREATESOCKETERR(0X0A002101L),
	SAR_SERVERCONNECTERR(0X0A002102L),
	SAR_SERVERSENDERR(0X0A002103L),
	SAR_SERVERRECVERR(0X0A002104L),
	SAR_SERVERRELEASESOCKETERR(0X0A002105L),
	SAR_SERVERLISTEMPTY(0X0A002106L),
	SAR_SERVERNOTAVAILABLE(0X0A002107L),
	
	/**
	 * These texts concern backed-up key data and the root key.
	 */
	SAR_KEYBACKUPDATAERR(0X0A003001L),
	SAR_ROOTKEYALREADYEXIST(0X0A003002L),
	SAR_ROOTKEYBACKUPNONEXIST(0X0A003003L),
	
	/**
	 * The semicolon ends the constant list, so a new code goes before it and also needs its own
	 * case in toString().
	 */
	SAR_THREADSYNCHRONIZEERR(0X0A004000L);
	
    
    // 错误码的数值
    public long value=0x0L;
    // 构造函数，枚举类型只能为私有
    private ResultCode( long  val ) {
        // Each constant passes its L-suffixed literal here, replacing the field's initial 0.
        this.value = val;
    }
    /**
     * Returns the same number as the public field; the largest code, 0x0A004000, is below
     * 0x7FFFFFFF, so every value fits an int without a change of sign.
     */
    public long value() {
        return this.value;
        }
    @Override
    public String toString() {
        // Returns a Chinese description rather than the constant's identifier, so string
        // concatenation shows this text and name() is needed for the identifier. SAR_PININCORRECT
        // and SAR_PINERR yield the same text and differ only in value().
        switch (this) {case SAR_OK:return "成功";
        			   case SAR_FAIL:return "失败";
        			   case SAR_UNKNOWNERR:return "未知错误";
        			   case SAR_NOTSUPPORTYETERR:return "不支持的类型";
        			   case SAR_FILEERR:return "文件错误";
        			   case SAR_INVALIDHANDLEERR:return "对象句柄不存在";
        			   case SAR_INVALIDPARAMERR:return "输入、请求中的参数错误";
        			   case SAR_READFILEERR:return "读文件错误";
        			   case SAR_WRITEFILEERR:return "写文件错误";
        			   case SAR_NAMELENERR:return "名称长度不合法";
        			   case SAR_KEYUSAGEERR:return "密钥用法错误";
        			   case SAR_MODULUSLENERR:return "模数长度错误";
        			   case SAR_NOTINITIALIZEERR:return "未初始化";
        			   case SAR_OBJERR:return "对象错误，参数为空";
        			   case SAR_MEMORYERR:return "内存分配错误";
        			   case SAR_TIMEOUTERR:return "超时";
        			   case SAR_INDATALENERR:return "输入数据长度错误";
        			   case SAR_INDATAERR:return "输入数据错误";
        			   case SAR_GENRANDERR:return "生成随机数错误";
        			   case SAR_HASHOBJERR:return "HASH对象错误";
        			   case SAR_HASHERR:return "HASH错误";
        			   case SAR_GENRSAKEYERR:return "RSA密钥生成错误";
        			   case SAR_RSAMODULUSLENERR:return "RSA模数长度错误";
        			   case SAR_CSPIMPORTPUBKEYERR:return "导入公钥错误";
        			   case SAR_RSAENCERR:return "RSA加密错误";
        			   case SAR_RSADECERR:return "RSA解密错误";
        			   case SAR_HASHNOTEQUALERR:return "HASH结果不一致";
        			   case SAR_KEYNOTFOUNDERR:return "密钥不存在";
        			   case SAR_CERTNOTFOUNDERR:return "证书不存在";
        			   case SAR_NOTEXPORTERR:return "未导出";
        			   case SAR_DECRYPTPADERR:return "解密填充部分时错误";
        			   case SAR_MACLENERR:return "MAC长度错误";
        			   case SAR_BUFFERTOOSMALL:return "缓冲区长度不足";
        			   case SAR_KEYINFOTYPEERR:return "密钥信息类型错误";
        			   case SAR_NOTEVENTERR:return "非事件错误";
        			   case SAR_DEVICEREMOVEDERR:return "设备已经移除";
        			   case SAR_PININCORRECT:return "PIN码错误";
        			   case SAR_PINLOCKED:return "PIN码已经锁定";
        			   case SAR_PININVALID:return "PIN码非法";
        			   case SAR_PINLENRANGE:return "PIN码长度范围错误";
        			   case SAR_USERALREADYLOGGEDIN:return "用户已经登录";
        			   case SAR_USERPINNOTINITIALIZED:return "尚未初始化用户PIN码";
        			   case SAR_USERTYPEINVALID:return "用户类型不合法";
        			   case SAR_APPLICATIONNAMEINVALID:return "应用名称不合法";
        			   case SAR_APPLICATIONEXISTS:return "应用已经存在";
        			   case SAR_USERNOTLOGGEDIN:return "用户尚未登录";
        			   case SAR_APPLICATIONNOTEXISTS:return "应用不存在";
        			   case SAR_FILEALREADYEXISTS:return "文件已经存在";
        			   case SAR_NOROOM:return "空间不足";
        			   case SAR_FILENOTEXISTS:return "文件不存在";
        			   case SAR_REACHMAXCONTAINERCOUNT:return "容器数目达到上限";
        			   case SAR_DEVICENOTEXIST:return "设备不存在";
        			   case SAR_CONTAINERNOTEXIST:return "容器不存在";
        			   case SAR_CONTAINERALREADYEXIST:return "容器已经存在";
        			   case SAR_PINERR:return "PIN码错误";
        			   case SAR_USERCANCELERR:return "用户退出";
        			   case SAR_APPLICATIONALREADYOPENED:return "应用已经打开";
        			   case SAR_CONTAINERALREADYOPENED:return "容器已经打开";
        			   case SAR_ENCRYPTERR:return "加密失败";
        			   case SAR_ENCRYPTPADERR:return "加密填充失败";
        			   case SAR_DECRYPTERR:return "解密失败";
        			   case SAR_PARSEERR:return "解析内容失败";
        			   case SAR_GENROOTERR:return "根密钥生成计算失败";
        			   case SAR_COMPUTEERR:return "计算失败";
        			   case SAR_HARDWAREERR:return "获取硬件信息失败";
        			   case SAR_DATAKEYERR:return "本地数据密钥错误";
        			   case SAR_NOTAUTHORIZED:return "第三方应用尚未认证";
        			   case SAR_NOTSUPPORTALG:return "不支持的算法";
        			   
        			   // SAR_SERVERITEMEXISTS, SAR_SERVERKEYHANGUP and SAR_SERVERTEMPUNAVAIL have
        			   // no case in this switch, so they reach the default text.
        			   case SAR_SERVERCOMMERR:return "与协作端通信出错";
        			   case SAR_SERVERPARAMMISSING:return "客户端请求中参数错误";
        			   case SAR_SERVERFAILEDSPECIFIED:return "协作端发生内部错误";
        			   case SAR_SERVERITEMNOTFOUND:return "客户端所请求对象不存在";
        			   case SAR_SERVERNOMORESERVICE:return "协作端不能提供更多服务";
        			   case SAR_SERVERNOLOGINAUTH:return "客户端未登录或未认证";
        			   case SAR_SERVERDBERROR:return "协作端数据库错误";
        			   case SAR_SERVERVERSIONERROR:return"客户端请求的版本号错误";
        			   case SAR_SERVEROPCODEERROR:return "客户端请求的操作码错误";
        			   case SAR_SERVERUNKNOWNERROR:return "协作端未知错误";
        			   case SAR_SERVERCREATESOCKETERR:return"创建SOCKET失败，无法连接协作端";
        			   case SAR_SERVERCONNECTERR:return"连接协作端失败";
        			   case SAR_SERVERSENDERR:return"向协作端发送数据失败";
        			   case SAR_SERVERRECVERR:return"从协作端收取数据失败";
        			   case SAR_SERVERRELEASESOCKETERR:return"释放与协作端的连接失败";
        			   case SAR_SERVERLISTEMPTY:return "可选择的协作端列表为空";
        			   case SAR_SERVERNOTAVAILABLE:return "无法连接到可用的协作端";
        			   
        			   case SAR_KEYBACKUPDATAERR:return "备份的密钥数据错误";
        			   case SAR_ROOTKEYALREADYEXIST:return "根密钥已经存在";
        			   case SAR_ROOTKEYBACKUPNONEXIST:return "根密钥没有备份";
        			   
        			   case SAR_THREADSYNCHRONIZEERR:return "线程同步发生错误";
        			   
	           // Reached by any constant without its own case; this text means unknown error code,
	           // which differs from the text SAR_UNKNOWNERR returns.
	           default:return "未知错误码";
            }
    }
}
