/*
 * Wraps fingerprint records in a package-private list with no accessors.
 */
package com.teldefen.blyottmobileapp.data.model.fingerPrint;

import java.util.ArrayList;

public class FingerPrintListResponse {
    ArrayList<FingerPrintData> body;
}
