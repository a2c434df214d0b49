package com.teldefen.blyottmobileapp.data.model.locatorModel;

import java.io.Serializable;

/**
 * Element type of a locator's CustomFields. Serializable because LocatorItem is; no field of it
 * is read by the app.
 */
public class CustomField implements Serializable {
}
