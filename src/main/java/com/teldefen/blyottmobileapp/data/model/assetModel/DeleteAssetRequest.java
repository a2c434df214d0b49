/*
 * Declares an empty class with no fields or methods, only the implicit default constructor.
 */
package com.teldefen.blyottmobileapp.data.model.assetModel;

public class DeleteAssetRequest {
}
