package com.obvibex.libs.core.util;

import android.content.Context;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.photoservice.providers.locale.LegacyLocaleProvider;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpful methods for execute operations with strings
 */
public final class StringsUtils {

    /**
     * Method makes string from given string
     * @param numString - string which must be modified
     * @return string after replacing all @(x)f tags by numbers (rounded to 1 digit after comma)
     * and all .0 by empty string
     */
    public static String formatNumberString(String numString) {
        // Collects the numbers inside @(...f) tags in order of appearance. For example, "@(8.5f) x
        // @(10f) cm" gives 8.5 and 10 and formats to "8.5 x 10 cm".
        Pattern p = Pattern.compile("@\\(([0-9\\.]+)f\\)");
        Matcher m = p.matcher(numString);
        List<String> params = new ArrayList<>();
        while (m.find()) {
            params.add(m.group(1));
        }

        List<Float> paramsFloat = new ArrayList<>();
        for (String string : params) {
            // The pattern also captures values such as "1.2.3", for which parseFloat throws
            // NumberFormatException.
            paramsFloat.add(Float.parseFloat(string));
        }

        // Format the number by replace all @(8.5f) by %.1f
        Float[] floatsToFormat = paramsFloat.toArray(new Float[paramsFloat.size()]);

        // Each tag becomes %.1f, and the values fill them by position. Any other % in the input is
        // also read as a format specifier.
        String stringReplaced = numString.replaceAll("@\\([0-9.]+f\\)", "%.1f");
        Formatter formatter= new Formatter();
        formatter.format(stringReplaced, floatsToFormat);
        String formattedNumStr = formatter.toString();

        //Remove .0
        return formattedNumStr.replaceAll("\\.0","");
    }

    /**
     * Method formats date to string with short date and short time, separated by a comma
     * @param date - date which must be represented as string
     */
    public static String getCustomShortDate(Date date) {
        // Both parts use the default locale's short styles.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        return dateFormat.format(date) + ", " + timeFormat.format(date);
    }

    /**
     * Method uses for parsing string date in format yyyy-MM-dd'T'hh:mm:ss
     * @return date string in the default date format, or null if parsing failed
     */
    public static String getDateFormat(String dateString, Locale locale) {
        String resultDate = null;
        // Only the date survives in the output, formatted in the default locale; the locale
        // argument affects parsing only. Text after the seconds is ignored by parse. On a
        // ParseException the result is null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", locale);

        Date newDate = null;
        try {
            newDate = sdf.parse(dateString);
            resultDate =  DateFormat.getDateInstance().format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Method returns simple string representation of float number
     * @param number - number which must be represented as string
     */
    public static String getFormat(float number, Locale locale) {
        // Keeps at most one decimal with half-even rounding, so 8.0 gives "8" and 8.25 gives
        // "8.2". The decimal separator comes from locale.
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(locale));
        return format.format(number);
    }

    /**
     * Method produces "IfoProductFormat" and product format to string which view like IfoProductFormat title format
     * @param context - context, which used for this method must be represented
     * @return IfoProductFormat title format
     */
    public static String getProductFormat(Context context, Project project) {
        // The subtitle resource holds "format | subtype"; the text before the first | is the
        // format.
        String subtitle = formatNumberString(context.getString(project.getProduct().getSubtitle().getResourceId()));
        String productFormat = subtitle.split("\\|")[0].trim();

        // Product 12254200 keeps the bare format text, without a prefix.
        if (project.getProduct().getIfoProductId().intValue() != ObvibexProductProvider.DIGITAL_PRINTS_ID) {
            if ( ObvibexProductProvider.isPhotoBooklet13x13(project.getProduct().getIfoProductId()) ) {
                // One project page is not counted in the shown number.
                final int pagesNum = project.getProjectPages().size() - 1;
                productFormat = context.getString(R.string.IfoPageBrowserViewController_numberOfPages, pagesNum);
            } else {
                productFormat = context.getString(R.string.IfoProductFormat) + " " + productFormat;
            }
        }
        return productFormat;
    }

    /**
     * Method returns short product subtitle
     *
     * @param context    - context, which used for this method must be represented
     * @param project    - project
     * @return second part of the product subtitle, or empty string if there is none
     */
    public static String getProductSubType(Context context, Project project) {
        String subtitle = formatNumberString(context.getString(project.getProduct().getSubtitle().getResourceId()));
        String[] stringParts = subtitle.split("\\|");
        String productSubType = "";
        // A subtitle without a | yields an empty subtype.
        if (stringParts.length > 1) {
            productSubType = stringParts[1].trim();
        }
        return productSubType;
    }

    /**
     * Method gives order date
     * @return order date text with date in dd.MM.yyyy format, or empty string if not ordered
     */
    public static String getProjectOrderedDate(Context context, Project project) {
        String orderDateSubTitle="";
        if (project.getDateOrdered() != null) {
            Locale locale = LegacyLocaleProvider.getDisplayLocale();
            // The day.month.year pattern is fixed; the display locale does not change the field
            // order.
            SimpleDateFormat orderDateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
            orderDateSubTitle = context.getString(R.string.IfoPackageDateOrdered, orderDateFormat.format(project.getDateOrdered()));
        }
        return orderDateSubTitle;
    }



    /**
     * Method produces special offer end text
     * @return offer end text containing the formatted date
     */
    public static String getSpecialOfferValidTo(Context context, String dateString) {
        Locale locale = LegacyLocaleProvider.getDisplayLocale();
        // If dateString cannot be parsed, resultDate is null and is passed into the string format
        // as null.
        String resultDate = getDateFormat(dateString, locale);
        return context.getResources().getString(R.string.IfoPriceOfferEnds, resultDate);
    }

    private StringsUtils(){}

    /**
     * Method returns product title
     * @return product title
     */
    public static String getProductName(Context context, Project project) {
        return context.getString(project.getProduct().getTitle().getResourceId());
    }
}
