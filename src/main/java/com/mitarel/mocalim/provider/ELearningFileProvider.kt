/*
 * Subclasses FileProvider with no overrides, so files are served as content URIs exactly as the
 * base class does.
 */
package com.mitarel.mocalim.provider

import androidx.core.content.FileProvider

class ELearningFileProvider : FileProvider()
