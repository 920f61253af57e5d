/*
 * An empty @GlideModule, so Glide generates its app API with default settings.
 */
package com.pelberel.klang.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class KlangGlideModule extends AppGlideModule {
}
