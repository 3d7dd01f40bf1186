/*
 * Stand-in for ML Kit's LanguageIdentification (com.google.mlkit:language-id), whose model can't
 * run here: the language is named from the text's script, or for Latin script from the words it
 * knows (stubs/standin/Glossary); "und" when it can't tell.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.Glossary;

public class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier() {
            @Override
            public Task<String> identifyLanguage(String text) {
                return Tasks.forResult(Glossary.identify(text));
            }

            @Override
            public void close() {
            }
        };
    }
}
