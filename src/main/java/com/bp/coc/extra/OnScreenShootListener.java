package com.bp.coc.extra;

/**
 * Handed to the engine with a screenshot or font-change request (IResourceLoader.screenShoot,
 * changeFontInfo), to be told of the result.
 */
public interface OnScreenShootListener {
}
