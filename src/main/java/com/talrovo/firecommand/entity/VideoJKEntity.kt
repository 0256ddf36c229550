/*
 * Mutable holder of a nullable name and type, both defaulting to null.
 */
package com.talrovo.firecommand.entity

class VideoJKEntity(
    var typeName: String? = null,
    var type: String? = null
)
