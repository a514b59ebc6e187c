/*
 * Validates user and certificate-request input against fixed regular expressions: each check
 * rejects null first, compiles its pattern anew on every call and uses Matcher.matches, so the
 * whole string must fit, not just a part of it. TextUtils.isEmpty rejects both null and the empty
 * string, while the key ID, organization and unit checks let the empty string through.
 */
package iie.dcs.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexsUtils {
    private RegexsUtils() {
        throw new IllegalAccessError();
    }

    /**
     * (?i) makes the match case-insensitive, so the explicit a-f and A-F ranges overlap.
     */
    static final String HEX_NUMBER_REGEX = "(?i)[0-9a-fA-F]+";

    /**
     * One or more characters is not enough here: the string must be six or more decimal digits.
     */
    static final String OCT_NUMBER_REGEX = "^\\d{6,}$";

    static final String VAILD_PAY_KEY = "^\\d{6}$";

    /**
     * Eleven digits in all, the first of them 1.
     */
    static final String VAILD_PHONE_NUMBER = "^[1][0-9]{10}$";

    static final String EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

    /**
     * The lookbehind and lookahead on word boundaries catch a word repeated after whitespace, as
     * in "the the".
     */
    static final String DUP_WORD_REGEX = "(?<=\\b)(\\w+)\\s+\\1(?=\\b)";

    /**
     * Either exactly 15 digits, or 17 digits followed by a digit or x/X.
     */
    static final String VAILD_CHINA_IDENTITY_ID_REGEX = "(^\\d{15}$)|(^\\d{17}([0-9]|[xX])$)";
    /**
     * <code>VALID_IP_REGEX</code> 是检测IP地址的正则表达式
     */
    static final String VALID_IP_REGEX = "^(?:(?:1[0-9][0-9]\\.)|"
            + "(?:2[0-4][0-9]\\.)|(?:25[0-5]\\.)|(?:[1-9][0-9]\\.)|"
            + "(?:[0-9]\\.)){3}(?:(?:1[0-9][0-9])|"
            + "(?:2[0-4][0-9])|(?:25[0-5])|(?:[1-9][0-9])|"
            + "(?:[0-9]))$";

    /**
     * <code>VALID_PIN_REGEX</code> 是检测证书口令（PIN）的正则表达式
     */
    static final String VALID_PIN_REGEX = "(^[a-z0-9A-Z]{1,32}$)";

    /**
     * 证书请求文件中的国家名称 (Country Name)
     */
    static final String VALID_CN_REGEX = "(^[a-zA-Z]{2}$)";

    /**
     * 证书请求文件中的组织名称
     */
    static final String VALID_ORG_REGEX = "(^[\\u4E00-\\u9FA5A-Za-z0-9_/\\-/(/)]{0,64}$)";

    /**
     * 证书请求文件中的部门名称
     */
    static final String VALID_UNIT_REGEX = "(^[\\u4E00-\\u9FA5A-Za-z0-9_/\\-/(/)]{0,64}$)";

    /**
     * 证书请求文件中的名称
     */
    static final String VALID_NAME_REGEX = "(^[\\u4E00-\\u9FA5A-Za-z0-9._/\\-/(/)]{1,64}$)";

    /**
     * <code>VALID_KEYID_REGEX</code> 是检测密钥ID的正则表达式
     */
    static final String VALID_KEYID_REGEX = "(^[a-z0-9A-Z]{1,32}$)";

    /**
     * 应用名称
     */
    static final String VALID_APP_NAME_REGEX = "(^[\\u4E00-\\u9FA5A-Za-z0-9._/-]{1,64}$)";

    /**
     * 容器名称
     */
    static final String VALID_CON_NAME_REGEX = "(^[\\u4E00-\\u9FA5A-Za-z0-9._/-]{1,64}$)";

    /**
     * 文件名称
     */
    static final String VALID_FILE_NAME_REGEX = "(^[A-Za-z0-9._/-]{1,32}$)";

    /**
     * 应用ID
     */
    static final String VALID_APPID_REGEX = "(^[a-z0-9-A-Z]{20}$)";

    /**
     * 应用secret
     */
    static final String VALID_APPSECRET_REGEX = "(^[a-z0-9-A-Z]{64}$)";


    public static boolean isVaildEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern p = Pattern.compile(EMAIL_REGEX);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isVaildPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        // Six or more digits, unlike isVaildPayPin, which needs exactly six; "12345" fails here
        // and "1234567" passes.
        Pattern p = Pattern.compile(OCT_NUMBER_REGEX);
        Matcher m = p.matcher(pin);
        return m.matches();
    }

    public static boolean isVaildPayPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        Pattern p = Pattern.compile(VAILD_PAY_KEY);
        Matcher m = p.matcher(pin);
        return m.matches();
    }

    public static boolean isVaildPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        Pattern p = Pattern.compile(VAILD_PHONE_NUMBER);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    public static boolean isVaildChinaIdentityID(String userIdentityID) {
        if (TextUtils.isEmpty(userIdentityID)) {
            return false;
        }
        Pattern p = Pattern.compile(VAILD_CHINA_IDENTITY_ID_REGEX);
        Matcher m = p.matcher(userIdentityID);
        return m.matches();
    }

    public static boolean isValidIP(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        // Surrounding whitespace is trimmed before matching, which no other check here does.
        ip = ip.trim();
        // Three groups each followed by a dot, then a fourth, each 0 to 255 with no leading zero,
        // so a group written 01 or 256 fails.
        Pattern p = Pattern.compile(VALID_IP_REGEX);
        Matcher m = p.matcher(ip);
        return m.matches();
    }

    public static boolean isValidPIN(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        // Accepts 1 to 32 ASCII letters and digits, with no symbols.
        Pattern p = Pattern.compile(VALID_PIN_REGEX);
        Matcher m = p.matcher(pin);
        return m.matches();
    }

    public static boolean isValidKeyID(String keyID) {
        if (keyID == null) {
            return false;
        } else if (keyID.equals("")) {
            return true;
        }
        Pattern p = Pattern.compile(VALID_KEYID_REGEX);
        Matcher m = p.matcher(keyID);
        return m.matches();
    }

    public static boolean isValidPKCS10CN(String cn) {
        if (TextUtils.isEmpty(cn)) {
            return false;
        }
        // Exactly two ASCII letters, of either case.
        Pattern p = Pattern.compile(VALID_CN_REGEX);
        Matcher m = p.matcher(cn);
        return m.matches();
    }

    public static boolean isValidPKCS10OrgName(String org) {
        // Only null is rejected up front, so the empty string reaches the pattern, whose {0,64}
        // bound lets it pass.
        if (org == null) {
            return false;
        }
        // The class holds the CJK range U+4E00 to U+9FA5, ASCII letters and digits, underscore,
        // slash, hyphen and parentheses.
        Pattern p = Pattern.compile(VALID_ORG_REGEX);
        Matcher m = p.matcher(org);
        return m.matches();
    }

    public static boolean isValidPKCS10UnitName(String unit) {
        if (unit == null) {
            return false;
        }
        Pattern p = Pattern.compile(VALID_UNIT_REGEX);
        Matcher m = p.matcher(unit);
        return m.matches();
    }

    public static boolean isValidPKCS10CommonName(String commonname) {
        if (TextUtils.isEmpty(commonname)) {
            return false;
        }
        // Same class as the organization rule plus a dot, but at least one character is required.
        Pattern p = Pattern.compile(VALID_NAME_REGEX);
        Matcher m = p.matcher(commonname);
        return m.matches();
    }

    public static boolean isValidApplicationName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // CJK, ASCII letters, digits, dot, underscore, slash and hyphen, 1 to 64 characters.
        Pattern p = Pattern.compile(VALID_APP_NAME_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    public static boolean isValidContainerName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The container name uses the same pattern as the application name.
        Pattern p = Pattern.compile(VALID_CON_NAME_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    public static boolean isValidFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // File names are limited to ASCII letters, digits, dot, underscore, slash and hyphen, 1 to
        // 32 characters.
        Pattern p = Pattern.compile(VALID_FILE_NAME_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    public static boolean isValidAppID(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The length is fixed at exactly 20 characters.
        Pattern p = Pattern.compile(VALID_APPID_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    public static boolean isValidAppSecret(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The length is fixed at exactly 64 characters.
        Pattern p = Pattern.compile(VALID_APPSECRET_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }
}
