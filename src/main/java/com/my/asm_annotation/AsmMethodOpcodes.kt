/*
 * Holds JVM bytecode opcode numbers for object creation and the five method-invocation
 * instructions.
 */
package com.my.asm_annotation

object AsmMethodOpcodes {
    const val NEW = 187
    const val INVOKESTATIC = 184
    const val INVOKESPECIAL = 183
    const val INVOKEINTERFACE = 185
    const val INVOKEVIRTUAL = 182
    const val INVOKEDYNAMIC = 186
}
