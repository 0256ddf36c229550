/*
 * Mutable holder of a name, resource id, type and id, all nullable.
 */
package com.talrovo.firecommand.entity

class MapKzEntity(
    var typeName: String? = null,
    var resId: Int? =null,
    var type: String? = null,
    var zqId:String? =null

)
