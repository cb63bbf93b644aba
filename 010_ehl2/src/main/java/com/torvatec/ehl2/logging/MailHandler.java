package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * custom eMail Handler
 *
 *
 * Attention: the JavaMail API is needed.
 *
 *
 * Implementation Details: Sending mails by this handler is not threaded.
 * So a call to his handler may take much longer than calls to other handlers.
 */
public class MailHandler extends AbstractCustomHandler {

  /** Mail host */
  private static final String MAIL_HOST                   = "host";
  /** Mail Protocol */
  private static final String MAIL_PROTOCOL               = "protocol";
  /** Mail To Receipients */
  private static final String MAIL_TO                     = "to";
  /** Mail From Sender */
  private static final String MAIL_FROM                   = "from";
  /** Mail Reply To address */
  private static final String MAIL_REPLYTO                = "replyTo";
  /** Mail CC addresses */
  private static final String MAIL_CC                     = "cc";
  /** Mail user for authentification */
  private static final String MAIL_USER                   = "user";
  /** Mail password for authentification */
  private static final String MAIL_PASSWORD               = "password";
  /** Mail subject */
  private static final String SUBJECT                     = "subject";
  /** Mail subject Formatter */
  private static final String SUBJECT_FORMATTER           = "subject_formatter";
  /** Attribute for turning on Debug-Messages of mail Framework */
  public  static final String ATT_FWLOG                   = "fwlog";

  private Properties sessionProperties = null;
  private Address[] to = null;
  private Address from = null;
  private Address[] replyto = null;
  private Address[] cc = null;
  private Formatter subjectFormatter = null;
  private String subject = null;
  private String element = null;
  private boolean fwLog = false;

  /** MailHandler.
   * The parameter adapter is passed on to the custom Handler base class.
   */
  public MailHandler(Map params, CustomHandlerAdapter adapter) throws ParameterException {
    super(params, adapter);
    // Must be set before updateParams, because every parameter exception passes element as its
    // source.
    element = this.getClass().getName();
    updateParams(params);
  }


  /**
   * Checks if a parameter is given.
   *
   * @param params map with all config parameters.
   * @param param String that identifies the parameter to be checked.
   * @exception ParameterException if the parameter is null or empty.
   * @return String which is the value of the given parameter.
   */
  private String checkParamForNullEmpty(Map params, String param) throws ParameterException {
    // Values are cast to String, so a non-String value raises ClassCastException instead of a
    // ParameterException.
    String value = (String)params.get(param);
    String msg;
    if (value == null ) {
      msg = "missing mandatory parameter for MailHandler";
      throw new MissingParameterException(msg, element, param);
    }
    if ( value.length() == 0 ) {
      msg = "empty mandatory parameter for MailHandler";
      throw new MissingParameterException(msg, element, param);
    }
    return value;
  }


  /**
   * Checks if an optional parameter is given.
   *
   * @param params map with all config parameters.
   * @param param String that identifies the parameter to be checked.
   * @param optionalParam String the default value for the optional parameter.
   * @return String which is the value of the given parameter, or, if the parameter
   *         is missing or empty, the default value of this parameter.
   */
  private String checkOptionalParam(Map params, String param, String optionalParam) {
    String value = (String)params.get(param);
    // Missing and empty both give the default, which may be null, as it is for user and password.
    if (value == null ) return optionalParam;
    if ( value.length() == 0 ) return optionalParam;
    return value;
  }

  /**
   * Checks if a parameter is given an a valid email address.
   *
   * @param params map with all config parameters.
   * @param param String that identifies the parameter to be checked.
   * @exception ParameterException if the parameter is null, empty or not a
   *                               valid email address.
   */
  private Address checkAddressParamForNullEmptyValid(Map params, String param) throws ParameterException {
    String value = (String)params.get(param);
    String msg;
    if (value == null ) {
      msg = "missing mandatory parameter for MailHandler";
      throw new MissingParameterException(msg, element, param);
    }
    if ( value.length() == 0 ) {
      msg = "empty mandatory parameter for MailHandler";
      throw new MissingParameterException(msg, element, param);
    }
    try {
      // Parse failures are rethrown as ParameterException with the parameter name attached.
      InternetAddress address = new InternetAddress(value);
      return address;
    }
    catch (AddressException aex) {
      msg = "invalid parameter for MailHandler";
      throw new ParameterException(msg, element, param);
    }
  }

  /**
   * Checks if an optional parameter is given an the parameter is a list of valid email addresses.
   * The parameter value is treated as whitespace separated list.
   *
   * @param params map with all config parameters.
   * @param param String that identifies the parameter to be checked.
   * @exception ParameterException if the parameter is not empty and not a list of valid email addresses.
   */
  private Address[] checkOptionalAddressParamIfValid(Map params, String param) throws ParameterException {
    InternetAddress[] address = null;
    String value = (String)params.get(param);
    // Absent or empty yields null; a whitespace-only value yields an empty array.
    if ( value != null  && value.length() > 0 ) {
      StringTokenizer st = new StringTokenizer(value);
      address = new InternetAddress[st.countTokens()];
      String token;
      String msg;
      for ( int i = 0; i < address.length; i++ ) {
        token = st.nextToken();
        try {
          address[i] = new InternetAddress(token);
        }
        catch (AddressException aex) {
          msg = "invalid parameter for MailHandler: "+token;
          throw new ParameterException(msg, element, param);
        }
      }
    }
    return address;
  }

  /**
   * Checks the subject Parameters
   * @param params The config Parameters
   * @exception ParameterException If neither subject nor subject_formatter are configured
   * @exception ParameterException If both subject and subject_formatter are configured
   */
  private Object checkSubjectAndFormatter(Map params) throws ParameterException {
    // Only key presence counts, so an empty 'subject' still excludes 'subject_formatter'.
    if (!params.containsKey(SUBJECT) && !params.containsKey(SUBJECT_FORMATTER)) {
      final String msg = "Theres no subject and no subject_formatter configured: ";
      throw new ParameterException(msg, element, SUBJECT);
    }
    if (params.containsKey(SUBJECT) && params.containsKey(SUBJECT_FORMATTER)) {
      final String msg = "You may only configure subject or subject_formatter. Not Both.";
      throw new ParameterException(msg, element, SUBJECT);
    }
    // Null when only a formatter is configured; publish relies on that null to choose the
    // formatter.
    return params.get(SUBJECT);
  }


  /**
   * Checks if a parameter is given an is a list of valid email addresses.
   * The parameter value is treated as whitespace separated list.
   *
   * @param params map with all config parameters.
   * @param param String that identifies the parameter to be checked.
   * @exception ParameterException if the parameter is null, empty or not a list of valid email addresses.
   */
  private Address[] checkAddressesParamForNullEmptyValid(Map params, String param) throws ParameterException {
    InternetAddress[] address = null;
    String value = (String)params.get(param);
    String msg;
    if (value == null ) {
      msg = "missing mandatory parameter for MailHandler";
      throw new MissingParameterException(msg, element, param);
    }
    if ( value.length() == 0 ) {
      msg = "empty mandatory parameter for MailHandler";
      throw new MissingParameterException(msg, element, param);
    }
    // Same whitespace splitting as the optional lists; each token must parse on its own.
    StringTokenizer st = new StringTokenizer(value);
    address = new InternetAddress[st.countTokens()];
    String token;
    for ( int i = 0; i < address.length; i++ ) {
      token = st.nextToken();
      try {
        address[i] = new InternetAddress(token);
      }
      catch (AddressException aex) {
        msg = "invalid parameter for MailHandler: "+token;
        throw new ParameterException(msg, element, param);
      }
    }
    return address;
  }

  /** The custom Handler specific update method. */
  public void updateParams(Map params) throws ParameterException {
    // Fields are assigned as each check passes, while sessionProperties is replaced only after all
    // of them have passed.
    String host     = checkParamForNullEmpty(params, MAIL_HOST);
    from            = checkAddressParamForNullEmptyValid(params, MAIL_FROM);
    to              = checkAddressesParamForNullEmptyValid(params, MAIL_TO);
    String protocol = checkOptionalParam(params, MAIL_PROTOCOL, "smtp");
    cc              = checkOptionalAddressParamIfValid(params, MAIL_CC);
    replyto         = checkOptionalAddressParamIfValid(params, MAIL_REPLYTO);
    String user     = checkOptionalParam(params, MAIL_USER, null);
    String password = checkOptionalParam(params, MAIL_PASSWORD, null);
    subject         = (String)checkSubjectAndFormatter(params);

    sessionProperties = new Properties();
    // mail.transport.protocol and mail.host are the JavaMail session properties used by
    // Transport.send; protocol defaults to "smtp".
    sessionProperties.setProperty("mail.transport.protocol", protocol);
    sessionProperties.setProperty("mail.host", host);

    // A password is stored only with a user; a user without a password gets an empty password.
    if (user != null) {
      sessionProperties.setProperty("mail.user", user);
      if (password != null)
        sessionProperties.setProperty("mail.password", password);
      else
        sessionProperties.setProperty("mail.password", "");
    }
    // Any Throwable during formatter lookup is logged and replaced by a new ConfigurableFormatter,
    // so a bad formatter id never fails the update.
    if (!params.containsKey(SUBJECT) && params.containsKey(SUBJECT_FORMATTER)) {
      String subjectFormatterID = null;
      try {
        subjectFormatterID = (String)params.get(SUBJECT_FORMATTER);
        subjectFormatter = EHLContext.getInstance().getFormatterPool().getExistingFormatter(subjectFormatterID);
      }
      catch (Throwable th) {
        final String msg = "missconfigured optional parameter for MailHandler";
        FrameworkLog.log(msg+": "+SUBJECT_FORMATTER, th);
        subjectFormatter = new ConfigurableFormatter();
      }
    }

    // The local fwLog shadows the field, hence the explicit this.fwLog; it stays unchanged when
    // the key is absent.
    String fwLog = (String)params.get(ATT_FWLOG);
    if (fwLog != null) {
      this.fwLog = Boolean.valueOf(fwLog).booleanValue();
    }
  }

  /** Outputs a LogRecord on this Handler. */
  public void publish(LogRecord record) {
    // A fixed subject always wins; the subject formatter is used only when no subject was
    // configured.
    String mailSubject = subject;
    if (mailSubject == null)
      mailSubject = subjectFormatter.format(record);
    String text = getFormatter().format(record);
    sendMail(mailSubject, text);
  }

  /**
   * Sends the EMail.
   */
  private void sendMail(String subject, String text) {
    Exception ex = null;
    // A new Session per mail, built from the current properties, so changes from updateParams
    // apply to the next mail; fwLog switches JavaMail debug output.
    Session session = Session.getInstance(sessionProperties, null);
    session.setDebug(fwLog);
    try{
      MimeMessage msg = new MimeMessage(session);
      msg.setFrom(this.from);
      msg.setRecipients(Message.RecipientType.TO, this.to);
      msg.setRecipients(Message.RecipientType.CC, this.cc);
      msg.setReplyTo(this.replyto);
      msg.setSentDate(new Date());
      // Trimming removes a trailing line separator, e.g. from a formatter that ends its output
      // with one.
      if (subject != null)
        subject = subject.trim();
      msg.setSubject(subject);
      msg.setContent(text, "text/plain");
      String user = sessionProperties.getProperty("mail.user");
      if (user != null) {
        // Log in with the configured user and password before sending.
        msg.saveChanges();
        Transport transport = session.getTransport();
        try {
          transport.connect(null, user, sessionProperties.getProperty("mail.password"));
          transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
          transport.close();
        }
      } else
        Transport.send(msg);
    } catch (MessagingException mex) {
      FrameworkLog.log("Unexpected Exception in MailHandler.sendMail():", mex);
      if ((ex = mex.getNextException()) != null) {
        FrameworkLog.log("Detail Exception in MailHandler.sendMail():", ex);
      }
    }
  }

}
