// Part of the Restring stand-in (dev.b3nedikt.restring, not served): Resources over the same
// assets, display and configuration as the wrapped ones, whose string lookups answer with the
// string of the same resource name put into Restring for the current locale, when there is one.
package dev.b3nedikt.restring;

import android.content.res.Resources;

import java.util.Locale;

final class RestringResources extends Resources {

    private final StringRepository repository;

    @SuppressWarnings("deprecation")
    RestringResources(Resources base, StringRepository repository) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.repository = repository;
    }

    /** The put string for a string resource id, or null (other types, unknown ids, none put). */
    CharSequence restrungText(int id) {
        if (repository.getStrings().isEmpty()) {
            return null;
        }
        try {
            if (!"string".equals(getResourceTypeName(id))) {
                return null;
            }
            return repository.getString(Locale.getDefault(), getResourceEntryName(id));
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        CharSequence text = restrungText(id);
        return text != null ? text : super.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        CharSequence text = restrungText(id);
        return text != null ? text : super.getText(id, def);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        CharSequence text = restrungText(id);
        return text != null ? text.toString() : super.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        CharSequence text = restrungText(id);
        if (text == null) {
            return super.getString(id, formatArgs);
        }
        return String.format(getConfiguration().getLocales().get(0), text.toString(), formatArgs);
    }
}
