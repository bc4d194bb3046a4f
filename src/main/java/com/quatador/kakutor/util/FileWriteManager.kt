/*
 * Declares an empty FileWriteManager class with no members or behaviour.
 */
package com.quatador.kakutor.util

class FileWriteManager
