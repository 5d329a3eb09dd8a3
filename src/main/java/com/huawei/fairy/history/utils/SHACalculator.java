/*
 * Produces hex digests: calculateSHA256 streams a file's bytes through one shared SHA-256
 * MessageDigest and returns uppercase hex, while getMD5 hashes a string's bytes in the platform
 * default charset and returns lowercase hex. The SHA-256 path keeps one lazily created object
 * whose digest accumulates data in digestSHA, is finished by digest() and then reset, so each call
 * starts empty; calls must not overlap because they share that digest.
 */
package com.huawei.fairy.history.utils;

import com.huawei.commonlib.util.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHACalculator
{
    
    /**
     * calculate sha256 value
     * @param path String
     * @return String
     */
    public static String calculateSHA256(String path)
    {
        SHACalculator shaCalculatorObj = SHACalculator.getSHACalculator();
        if (path == null)
        {
            return null;
        }
        shaCalculatorObj.digestSHA(path);
        // digestSHA only logs open or read failures, so the digest covers whatever bytes were
        // read, e.g. none for a missing file.
        byte[] hashCode = shaCalculatorObj.messageDigest.digest();
        // digest() already resets a MessageDigest; the explicit reset keeps the shared object
        // empty for the next caller.
        shaCalculatorObj.messageDigest.reset();
        return SHACalculator.bufferToHex(hashCode, 0, hashCode.length);
    }

    // lowercase hex MD5 digest of the string
    public static String getMD5(String pwd)
    {
        StringBuffer sb = new StringBuffer();
        try
        {
            byte[] bytes = pwd.getBytes(Charset.defaultCharset());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digests = messageDigest.digest();
            for (byte b : digests)
            {
                // b & 0xFF turns the signed byte into 0..255, e.g. -1 becomes 255 and prints "ff";
                // values below 16 give one digit, so a leading 0 keeps two characters per byte.
                String shaStr = Integer.toHexString(b & 0xFF);
                if (shaStr.length() == 1)
                {
                    sb.append("0");
                }
                sb.append(shaStr);
            }
        }catch (NoSuchAlgorithmException e){
            // On failure the buffer stays empty and an empty string is returned.
            LogUtil.i("MD5Utils" ,"getMD5 Exception e = "+e.getMessage());
        }
        return sb.toString();
    }


    private static SHACalculator getSHACalculator()
    {
        if (SHACalculator.mSHACalculator == null)
        {
            SHACalculator.mSHACalculator = new SHACalculator();
        }
        return SHACalculator.mSHACalculator;
    }
    
    private void digestSHA(String path)
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(path);
            byte[] buffer = new byte[SHACalculator.BUFFER_SIZE];
            int read;
            // read returns -1 at end of stream; testing > 0 also ends the loop on a zero-length
            // read.
            while ((read = fis.read(buffer)) > 0)
            {
                this.messageDigest.update(buffer, 0, read);
            }
        }
        catch (FileNotFoundException e)
        {
            LogUtil.e(SHACalculator.TAG, e.getMessage());
        }
        catch (IOException e)
        {
            LogUtil.e(SHACalculator.TAG, e.getMessage());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    LogUtil.e(SHACalculator.TAG, e.getMessage());
                }
            }
        }
    }
    
    /**
     * Encodes bytes[m] through bytes[m+n-1] as two uppercase hex characters each; the & 0xf masks
     * off sign extension from int promotion, so byte 0xAB gives "AB".
     */
    private static String bufferToHex(byte[] bytes, int m, int n)
    {
        char hexDigits[] =
            new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder stringBuilder = new StringBuilder();
        int l = m + n;
        for (int k = m; k < l; k++)
        {
            byte bt = bytes[k];
            stringBuilder.append(hexDigits[bt >>> 4 & 0xf]);
            stringBuilder.append(hexDigits[bt & 0xf]);
        }
        return stringBuilder.toString();
    }
    
    private MessageDigest messageDigest = null;
    
    private static final String TAG = SHACalculator.class.getSimpleName();
    
    private static SHACalculator mSHACalculator = null;
    
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * If SHA-256 is unavailable the exception is only logged and messageDigest stays null.
     */
    public SHACalculator()
    {
        try
        {
            this.messageDigest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException nsaex)
        {
            LogUtil.e(SHACalculator.TAG, nsaex.getMessage());
        }
    }
    
}
