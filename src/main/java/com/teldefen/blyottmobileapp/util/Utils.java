/*
 * Static helpers used across the app: hex and UTF-8 byte conversion, reading a whole file into a
 * string, finding the Wi-Fi MAC and first IP address, turning UTC timestamps of the form
 * yyyy-MM-dd'T'HH:mm:ss into elapsed minutes, display text or a year check, HTML rendering,
 * filtering characters out of tag and code input, and converting a serializable list into typed
 * objects. The methods keep no mutable state and do not call one another. Most of them report
 * failure by returning an empty string, false, null or an empty list instead of throwing.
 */
package com.teldefen.blyottmobileapp.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class Utils {

    // Minimum asset year
    private static final int MinimumAssetDate = 2017;

    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes 255 and prints as
            // "FF" rather than a sign-extended int.
            int v = bytes[index] & 0xFF;
            // Integer.toHexString gives one digit below 16, so pad it: byte 0x0A gives v = 10,
            // which becomes "0" + "A" = "0A" and keeps every byte at two characters.
            if (v < 16) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(v).toUpperCase());
        }
        return stringBuilder.toString();
    }

    public static byte[] getUTF8Bytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (Exception ex) {
            // Callers get null rather than an exception if the encoding fails, so they must check
            // for it.
            return null;
        }
    }

    public static String loadFileAsString(String filePath) throws java.io.IOException {
        BufferedInputStream reader = new BufferedInputStream(new FileInputStream(filePath), 1024);
        boolean containsBOM = false;
        try {
            final int len = 1024;
            int count, total = 0;
            byte[] bytes = new byte[len];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(len);
            // The file is read in chunks of up to 1024 bytes and gathered in memory, so the whole
            // file ends up in one string.
            while ((count = reader.read(bytes)) != -1) {
                // Skip a UTF-8 byte order mark at the start of the file
                if (total == 0 && bytes[0] == (byte)0xEF && bytes[1] == (byte)0xBB && bytes[2] == (byte)0xBF) {
                    // The mark is checked only on the first chunk, while total is still 0, and its
                    // three bytes are dropped from the output.
                    outputStream.write(bytes, 3, count-3);
                    containsBOM = true;
                } else {
                    outputStream.write(bytes, 0, count);
                }
                total += count;
            }
            // Text with a mark is decoded as UTF-8; text without one uses the platform's default
            // charset.
            if (containsBOM) {
                return new String(outputStream.toByteArray(), "UTF-8");
            } else {
                return new String(outputStream.toByteArray());
            }
        } finally {
            // Errors on close are swallowed so they cannot hide the result or the read's own
            // IOException.
            try { reader.close(); } catch (Exception ex) {}
        }
    }

    public static String getMACAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the interface named wlan0 is examined; if none exists the loop ends and ""
                // is returned.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, so {0x1A, 0x2B}
                        // builds "1A:2B:" before the trailing colon is removed.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    // Returns the first non-loopback address of the requested family, in the order
                    // the interfaces and their addresses are listed.
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // The family is judged by the text form: IPv6 addresses contain colons and
                        // IPv4 ones never do.
                        boolean isIPv4 = sAddr.indexOf(':')<0;

                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // For example "fe80::1%wlan0" is cut at the percent sign and
                                // returned as "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) { }
        return "";
    }

    public static String getTimeAgo(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            long time = sdf.parse(date).getTime();
            Date currentDate = new Date();
            long diff = currentDate.getTime() - time;
            // toMinutes truncates, so 150 seconds ago gives "2"; a timestamp in the future gives a
            // negative count.
            long mins = TimeUnit.MILLISECONDS.toMinutes(diff);
            return "" + mins;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getTime(String date) {
        Date parsedDate = null;
        try {
            SimpleDateFormat presentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            presentFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            parsedDate = presentFormat.parse(date);
            // This formatter has no time zone set, so the UTC input is shown in the device's
            // default zone; on a UTC device "2020-03-05T14:30:00" becomes "05/03/2020 14:30".
            SimpleDateFormat expectedFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
            return expectedFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDateAfter2017(String date) {
        try {
            SimpleDateFormat presentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            presentFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = presentFormat.parse(date);
            // The year is read in the device's default zone, so an instant just after midnight UTC
            // on 1 January can count as the previous year.
            SimpleDateFormat expectedFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String year = expectedFormat.format(parsedDate);
            System.out.println(year);
            // The bound is inclusive: a year of 2017 returns true and 2016 returns false. A parse
            // failure also returns false.
            if (Integer.parseInt(year) < MinimumAssetDate)
                return false;
            else
                return true;
        } catch (Exception e) {
            System.out.println("exception caught");
            e.printStackTrace();
        }
        return false;
    }

    //Method to set HTML Content
    public static Spanned setHtmlContent(String htmlContent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(htmlContent);
    }

    //To get Tag or Code Text
    public static String getTagOrCodeText(String code) {
        // Keeps only ASCII letters, digits, underscore, parentheses and slash, so "A-1 (x)"
        // becomes "A1(x)".
        return code.replaceAll("[^a-zA-Z0-9_()/]", "");
    }

    //To get Code Text
    public static String getCodeText(String code) {
        // Same as the tag filter but also keeps commas and backslashes, so "AB, 1\2" becomes
        // "AB,1\2".
        return code.replaceAll("[^a-zA-Z\\d_(),/\\\\]", "");
    }

    public static ArrayList getListResponse(Object response, Class convertedClass) {
        ArrayList tempListLineItems = new ArrayList();
        try {
            // The response is serialized to JSON and parsed as an array; if it is not an array,
            // the JSONException is caught and an empty list is returned.
            JSONArray jArray = new JSONArray(new Gson().toJson(response));

            for (int i = 0; i < jArray.length(); i++) {
                // Each element is deserialized again into the requested class, which gives typed
                // items from a list whose element type was erased.
                tempListLineItems.add(new Gson().fromJson(jArray.get(i).toString(), convertedClass));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempListLineItems;
    }
}
