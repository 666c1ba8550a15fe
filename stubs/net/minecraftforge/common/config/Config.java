// Stand-in for Forge 1.12.2's Config.
package net.minecraftforge.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This stub lacks Forge's type and category members.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {

    String modid();

    String name() default "";

    @Retention(RetentionPolicy.RUNTIME)
    @interface Comment {

        String[] value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface RangeDouble {

        double min();

        double max();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface RangeInt {

        int min();

        int max();
    }
}
