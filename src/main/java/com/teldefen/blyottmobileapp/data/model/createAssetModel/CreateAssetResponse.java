/*
 * Holds no fields or methods, so an instance carries no data.
 */
package com.teldefen.blyottmobileapp.data.model.createAssetModel;

public class CreateAssetResponse {
}
