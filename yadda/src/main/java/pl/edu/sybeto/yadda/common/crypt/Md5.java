package pl.edu.sybeto.yadda.common.crypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 checksums.
 */
public class Md5 {

    /**
     * Returns the MD5 of the string's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String computeMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
