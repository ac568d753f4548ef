package glide

/**
 * Glide's generated entry point for ChalkGlideModule; without the annotation processor it is Glide itself.
 */
typealias GlideApp = com.bumptech.glide.Glide
