/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package com.talrovo.firehotcarpad.model

class FireDocumentFragment
