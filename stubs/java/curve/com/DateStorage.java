package curve.com;

/**
 * Stand-in for the curve library's DateStorage (curve.com), which no registry serves: one point
 * of the curve, its label (date) and its value.
 */
public class DateStorage {
    public String date;
    public double num;
}
