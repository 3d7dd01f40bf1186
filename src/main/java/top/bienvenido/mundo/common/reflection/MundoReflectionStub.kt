/*
 * Declares nested classes with private fields and static members that do nothing and are never
 * called here, so they only supply fixed field and method shapes.
 */
package top.bienvenido.mundo.common.reflection

class MundoReflectionStub {

    // Stub members; bodies are intentionally empty.
    @Suppress("unused")
    class NeverCall {

        private var i = 0
        private var j = 0

        companion object {
            @JvmField
            var s = 0

            @JvmField
            var t = 0

            @JvmStatic
            private fun a() {
            }

            @JvmStatic
            private fun b() {
            }
        }
    }

    @Suppress("unused")
    class InvokeStub private constructor(vararg args: Any?) {

        companion object {
            /**
             * Always returns null; the private constructor and this private method leave
             * InvokeStub impossible to create or call from other code.
             */
            @JvmStatic
            private fun invoke(vararg args: Any?): Any? = null
        }

    }
}
