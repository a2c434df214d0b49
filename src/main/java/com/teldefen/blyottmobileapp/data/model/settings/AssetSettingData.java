/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.teldefen.blyottmobileapp.data.model.settings;

public class AssetSettingData {
}
