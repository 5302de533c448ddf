package com.aldalin.sixgame.personal;

import com.kwai.chat.components.modularization.annotation.AnnotationModActionProvider;
import com.kwai.chat.components.modularization.ModProvider;

@AnnotationModActionProvider(name = "PersonalActionProvider")
public class PersonalActionProvider extends ModProvider {
    /**
     * Returns the same name as the annotation above.
     */
    @Override
    protected String getName() {
        return PersonalActionProviderConst.PROVIDE;
    }
}
