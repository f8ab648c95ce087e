package com.dalmerel.reader.application_ereader;

import glide.ReflectAnnotated;

/**
 * Declares no members of its own; all behaviour comes from the ReflectAnnotated base class.
 */
public class MyAppGlideModule extends ReflectAnnotated {
}
