/*
 * Runs the program by calling AutoConfiguration.printBanner, then printing DateTime.now().
 */
package com.ixrolio.utils

import com.ixrolio.utils.springboot.autoconfigure.AutoConfiguration
import com.ixrolio.utils.time.DateTime

fun main() {
    AutoConfiguration.printBanner()

    println(DateTime.now())
}

fun test(){

}
