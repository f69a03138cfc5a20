/*
 * Declares a subclass with no members of its own, so it inherits all GalleryModel behavior and
 * calls its no-argument constructor.
 */
package com.lannelix.model

class GalleryModelAds : GalleryModel()
