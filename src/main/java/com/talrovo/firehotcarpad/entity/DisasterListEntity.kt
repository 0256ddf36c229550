package com.talrovo.firehotcarpad.entity

/**
 * An item of the incident list endpoint (buz_getJqxxList), which nothing calls; no field is read.
 */
class DisasterListEntity
