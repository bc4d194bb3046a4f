package stubserver
fun tmp() = 1
