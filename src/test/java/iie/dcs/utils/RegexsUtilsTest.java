/*
 * Checks the RegexsUtils validators on boundary inputs: lengths just inside and outside each
 * limit, one disallowed character, the empty string and null. Most validators refuse empty text,
 * while the organisation, unit and key-ID checks accept it. Every validator tried with null
 * returns false instead of throwing.
 */
package iie.dcs.utils;

import static iie.dcs.utils.RegexsUtils.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegexsUtilsTest {

    @Test
    public void contactAndIdentityChecks() {
        assertTrue(isVaildEmail("zhang.san@iie.ac.cn"));
        // A domain with no dot is refused.
        assertFalse(isVaildEmail("zhang.san@localhost"));
        assertFalse(isVaildEmail(""));
        assertTrue(isVaildPhoneNumber("13800138000"));
        // An 11-digit number must start with 1; starting with 2 is refused.
        assertFalse(isVaildPhoneNumber("23800138000"));
        assertFalse(isVaildPhoneNumber(null));
        // The 15-digit form and the 18-character form ending in X both pass, while 16 digits fit
        // neither.
        assertTrue(isVaildChinaIdentityID("110105491231002"));
        assertTrue(isVaildChinaIdentityID("11010519491231002X"));
        assertFalse(isVaildChinaIdentityID("1101051949123100"));
        assertFalse(isVaildChinaIdentityID(""));
        // Spaces around the address are tolerated, but an octet above 255 is not.
        assertTrue(isValidIP(" 192.168.1.254 "));
        assertFalse(isValidIP("192.168.1.256"));
        assertFalse(isValidIP(""));
    }

    @Test
    public void pinRulesDiffer() {
        // The three PIN checks differ. isVaildPin takes digits only, with seven passing and five
        // failing. isVaildPayPin takes six digits but not seven. isValidPIN allows letters and
        // digits up to 32 characters but no hyphen.
        assertTrue(isVaildPin("1234567"));
        assertFalse(isVaildPin("12345"));
        assertFalse(isVaildPin("abc123"));
        assertTrue(isVaildPayPin("123456"));
        assertFalse(isVaildPayPin("1234567"));
        assertTrue(isValidPIN("abc123"));
        assertFalse(isValidPIN("a".repeat(33)));
        assertFalse(isValidPIN("abc-12"));
        assertFalse(isVaildPin(""));
        assertFalse(isVaildPayPin(""));
        assertFalse(isValidPIN(""));
    }

    @Test
    public void certificateRequestFields() {
        assertTrue(isValidPKCS10CN("CN"));
        assertFalse(isValidPKCS10CN("CHN"));
        assertFalse(isValidPKCS10CN(""));
        // Chinese characters and parentheses are allowed in the organisation name, while ! is not.
        assertTrue(isValidPKCS10OrgName("信息工程研究所(IIE)"));
        assertTrue(isValidPKCS10OrgName(""));
        assertFalse(isValidPKCS10OrgName(null));
        assertFalse(isValidPKCS10OrgName("IIE!"));
        assertTrue(isValidPKCS10UnitName(""));
        assertFalse(isValidPKCS10UnitName(null));
        assertTrue(isValidPKCS10CommonName("zhang.san"));
        // A space makes the common name invalid; a dot does not.
        assertFalse(isValidPKCS10CommonName("zhang san"));
        assertFalse(isValidPKCS10CommonName(""));
    }

    @Test
    public void namesAndIdentifiersLengths() {
        assertTrue(isValidKeyID(""));
        assertTrue(isValidKeyID("key01"));
        assertFalse(isValidKeyID("key_01"));
        assertFalse(isValidKeyID(null));
        // File names allow 32 characters but not 33, and application names allow 64 Chinese
        // characters.
        assertTrue(isValidFileName("f".repeat(32)));
        assertFalse(isValidFileName("f".repeat(33)));
        assertFalse(isValidFileName(""));
        assertTrue(isValidApplicationName("应".repeat(64)));
        assertFalse(isValidApplicationName(""));
        assertTrue(isValidContainerName("con-1.a_b"));
        assertFalse(isValidContainerName("con 1"));
        // Twenty characters pass as an app ID while nineteen letters fail, and secrets allow 64
        // characters but not 65.
        assertTrue(isValidAppID("a1".repeat(10)));
        assertFalse(isValidAppID("a".repeat(19)));
        assertFalse(isValidAppID(""));
        assertTrue(isValidAppSecret("Ab".repeat(32)));
        assertFalse(isValidAppSecret("A".repeat(65)));
        assertFalse(isValidAppSecret(""));
    }
}
