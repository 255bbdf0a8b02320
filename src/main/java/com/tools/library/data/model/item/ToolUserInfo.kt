/*
 * Holds four read-only strings about the user and the running app.
 */
package com.tools.library.data.model.item

class ToolUserInfo (val userTitle: String,
                    val userSpecialization: String,
                    val osAndVersion: String,
                    val appId:String)
