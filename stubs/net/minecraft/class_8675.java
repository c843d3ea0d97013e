// Stand-in for the game's listener cookie: the values one listener hands on to the next.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_8675(class_11653 extra, GameProfile profile, Object field_45592,
		class_5455.class_6890 registries, class_7699 features, Object field_45591, Object field_45590,
		Object field_45593, Object field_48399, class_338.class_9477 chatState, Object field_52154,
		Object method_72016, Object field_62019, Object field_62020) {
}
