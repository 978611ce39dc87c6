package com.bp.module.themestore.previewer;

// 预览类Marker
interface ThemePreviewMarker {

}
