package de.solvaren.solvaren.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory

/**
 * Glide uses this module for configuration. AppGlideModule must be implemented in exactly
 * one class in every project and must be annotated with GlideModule
 */
@GlideModule
class SolvaRenAppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 50 MiB disk cache
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 52428800L))
        // Glide logs only at ERROR level and above from here on.
        builder.setLogLevel(Log.ERROR)
    }

    private companion object
}
