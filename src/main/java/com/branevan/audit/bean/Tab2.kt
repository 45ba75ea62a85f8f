/*
 * Serializable record of five lateinit strings; reading one before it is set throws.
 */
package com.branevan.audit.bean

import java.io.Serializable

class Tab2:Serializable{
   lateinit var  title:String
   lateinit var  author:String
   lateinit var  source:String
   lateinit var  explain:String
   lateinit var  content:String
}
