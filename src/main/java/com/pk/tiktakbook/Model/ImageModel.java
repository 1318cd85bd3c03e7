/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.pk.tiktakbook.Model;

public class ImageModel {
}
