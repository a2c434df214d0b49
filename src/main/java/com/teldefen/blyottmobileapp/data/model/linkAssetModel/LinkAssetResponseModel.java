/*
 * Holds a single string, null by default, readable only within this package.
 */
package com.teldefen.blyottmobileapp.data.model.linkAssetModel;

public class LinkAssetResponseModel {

    String val=null;
}
