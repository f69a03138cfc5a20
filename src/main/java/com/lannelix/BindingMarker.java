/*
 * Empty class that only carries the data binding library's BindingBuildInfo annotation.
 */
package com.lannelix;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingMarker {
}
