/**
 * Declares an empty class with no fields or methods, so it carries no behaviour.
 */
public class  items_selectcity_father  {

}
