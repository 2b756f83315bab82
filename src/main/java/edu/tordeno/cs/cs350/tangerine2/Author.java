/*
 * Holds an author's four name parts as strings and offers value-style equality, hashing, cloning
 * and a printable form built from them.
 */
package edu.tordeno.cs.cs350.tangerine2;

class Author implements Cloneable {

  private String firstName, lastName, otherName, honorific;

  public Author() {
    firstName = "";
    lastName = "";
    otherName  = "";
    honorific = "";
  }

  public Author(String fName, String oName,
                String lName, String honor) {
    firstName = fName;
    lastName  = lName;
    otherName = oName;
    honorific = honor;
  }

  public void setFirstName(String fName) {
    firstName = fName;
  }

  public void setLastName(String lName) {
    lastName = lName;
  }

  public void setOtherName(String oName) {
    otherName = oName;
  }

  public void setHonorific(String hnr) {
    honorific = hnr;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getOtherName() {
    return otherName;
  }

  public String getHonorific() {
    return honorific;
  }

  @Override
  public boolean equals(Object rhs) {

    if (rhs == null) return false;

    if (!(rhs instanceof Author)) return false;

    Author Crhs = (Author) rhs;

    if (hashCode() == Crhs.hashCode()) return true;

    return false;

  }

  /**
   * Sums the four string hashes, wrapping on int overflow; a part set to null through a
   * constructor or setter makes this throw NullPointerException.
   */
  @Override
  public int hashCode() {
    return  firstName.hashCode() +
            lastName.hashCode() +
            otherName.hashCode() +
            honorific.hashCode();
  }

  @Override
  public Object clone() {

    Author copy;

    try {

      // A shallow copy suffices since every field is an immutable String.
      copy = (Author) super.clone();

    } catch (CloneNotSupportedException e) {

      copy = new Author(getFirstName(), getOtherName(),getLastName(), getHonorific());

    }

    return copy;
  }

  @Override
  public String toString() {
      // Joins the parts with no separator, so honorific "Dr", first "Ann", other "" and last "Lee"
      // yield "DrAnnLee".
      return honorific + firstName + otherName + lastName;
  }

}
