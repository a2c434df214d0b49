/*
 * Empty class with no fields or methods, so it holds no reply data.
 */
package com.teldefen.blyottmobileapp.data.model.fingerPrint;

public class DeleteFingerPrintResponse {
}
