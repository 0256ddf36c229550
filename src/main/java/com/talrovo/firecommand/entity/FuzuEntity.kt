/*
 * Mutable holder of nullable fields, each defaulting to null, with no behaviour.
 */
package com.talrovo.firecommand.entity

class FuzuEntity(
    var typeName: String? = null,
    var type: String? = null,
    var array_str: Int? = null,
    var array_res: Int? = null,
    var list_Message: List<String>? = null,
    var zqid: String? =null
)
