package com.dalmerel.reader.application_ereader;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members of its own; all behaviour comes from the AppGlideModule base class.
 */
public class MyAppGlideModule extends AppGlideModule {
}
