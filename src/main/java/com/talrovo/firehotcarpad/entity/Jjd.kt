/*
 * Fixes elements to JjdItem, so Gson parses a JSON array through Jjd::class.java.
 */
package com.talrovo.firehotcarpad.entity

import java.util.ArrayList

class Jjd: ArrayList<JjdItem>()
