package app.adapters

/** Receives a translated text; every kind shows it in [target]. */
class LanguageCallback(private val target: LanguageTarget, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        target.textView.text = text
    }
}
