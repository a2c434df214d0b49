/*
 * Splits a JSON Web Token on its dots and Base64url-decodes one of the three parts: the header and
 * payload come back as JSON objects, and the signature comes back as a string. getClaim reads one
 * field of the payload. Each getter first calls validateJWT. Every failure is rethrown as a plain
 * Exception that carries only the original message.
 */
package com.teldefen.blyottmobileapp.util;

import android.util.Base64;

import org.json.JSONObject;

public class JWTParser {
    /**
     * Positions within the dot-split token: the header first, then the payload, then the
     * signature.
     */
    private static final int JWT_PARTS = 3;
    private static final int HEADER = 0;
    private static final int PAYLOAD = 1;
    private static final int SIGNATURE = 2;

    public static JSONObject getHeader(String jwToken) throws Exception {
        try {
            validateJWT(jwToken);
            byte[] decodedBytes = Base64.decode(jwToken.split("\\.")[HEADER], Base64.URL_SAFE);
            String header = new String(decodedBytes, "UTF-8");
            return new JSONObject(header);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public static JSONObject getPayload(String jwToken) throws Exception {
        try {
            validateJWT(jwToken);
            byte[] decodedBytes = Base64.decode(jwToken.split("\\.")[PAYLOAD], Base64.URL_SAFE);
            String payload = new String(decodedBytes, "UTF-8");
            return new JSONObject(payload);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }


    public static String getSignature(String jwToken) throws Exception {
        try {
            validateJWT(jwToken);
            byte[] decodedBytes = Base64.decode(jwToken.split("\\.")[SIGNATURE], Base64.URL_SAFE);
            return new String(decodedBytes, "UTF-8");
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * JSONObject.get throws for a missing key, so an absent claim arrives as an Exception rather
     * than null; a claim stored as JSON null is returned as its string form.
     */
    public static String getClaim(String jwToken, String key) throws Exception {
        try {
            JSONObject payload = getPayload(jwToken);
            Object object = payload.get(key);
            if (object != null)
                return object.toString();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
        return null;
    }

    /**
     * Counts parts only: "a.b.c" passes and "a.b" throws. split drops trailing empty strings, so a
     * token ending in a dot, with an empty signature, has two parts and fails. A null token throws
     * NullPointerException.
     */
    public static void validateJWT(String jwToken) throws Exception {
        String[] parts = jwToken.split("\\.");
        if (parts.length != JWT_PARTS) {
            throw new Exception("not a JSON Web Token");
        }
    }
}
