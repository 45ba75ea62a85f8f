/*
 * Serializable record of a title, explain text and content, all lateinit.
 */
package com.branevan.audit.bean

import java.io.Serializable

class Tab1 :Serializable{
   lateinit var title:String
   lateinit var explain:String
   lateinit var content:String
}
