/*
 * Serializable record of content, des and exp strings, each lateinit and unset until assigned.
 */
package com.branevan.audit.bean

import java.io.Serializable

class Tab3 :Serializable{
    lateinit var content:String
    lateinit var des: String
    lateinit var exp: String
}
