/*
 * Holds a code's numeric id, text and category, and orders codes by id alone so that a list of
 * them sorts ascending.
 */
package com.torvatec.buildtools;

public class Code implements Comparable
{
    private int mID;
    private String mText;
    private CodeCategory mCategory;

    public Code(int pID, String pText, CodeCategory pCategory)
    {
        mID = pID;
        mText = pText;
        mCategory = pCategory;
    }
    public int getID()
    {
        return mID;
    }
    public void setID(int mID)
    {
        this.mID = mID;
    }
    public String getText()
    {
        return mText;
    }
    public void setText(String mText)
    {
        this.mText = mText;
    }
    public CodeCategory getCategory()
    {
        return mCategory;
    }
    public void setCategory(CodeCategory mCategory)
    {
        this.mCategory = mCategory;
    }

    /**
     * Casts the argument to Code, so any other type throws ClassCastException. Codes with the same
     * id compare as 0 even when their text or category differ.
     */
    public int compareTo(Object o)
    {
        Integer id = ((Code)o).getID();

        if(this.mID > id )
        {
            return 1;
        }
        else if (this.mID < id )
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }
}
